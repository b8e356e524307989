#!/usr/bin/env bash
# Build step (run by exec-maven-plugin at generate-sources): unpacks the AARs that
# dependency:copy-dependencies left in target/aars, makes R and the resources apk with Debian's
# aapt, and writes the test_config.properties through which Robolectric finds the app.
set -euo pipefail
cd "$(dirname "$0")/.."
target=$PWD/target
res_args=()
packages=()
for scope_dir in "$target"/aars/*/; do
    scope=$(basename "$scope_dir")
    if [ "$scope" = test ]; then classes=$target/test-classes; else classes=$target/classes; fi
    mkdir -p "$classes"
    for aar in "$scope_dir"*.aar; do
        dir=$target/aars-exploded/$(basename "$aar" .aar)
        rm -rf "$dir" && mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
        if [ -f "$dir/classes.jar" ]; then
            unzip -q -o "$dir/classes.jar" -d "$classes"
        fi
        if [ "$scope" != test ]; then
            [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
            packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
        fi
    done
done

mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -J "$target/generated-sources/r" -F "$target/resources.apk"

mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<CONFIG
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.apk
android_custom_package=com.valrarix.buckit
CONFIG
