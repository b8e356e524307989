/*
 * Holds one goal row in memory: title, description, target total, favourite flag and database id.
 * DBHelper fills it through the setters when reading rows and reads it through the getters when
 * inserting.
 */
package com.valrarix.buckit.database.model;

public class GoalModel {

    private String title;
    private String description;
    private long total_amount;
    private int isFavourite;
    /**
     * Mirrors the _id column and stays 0 when built by a constructor that takes no id.
     */
    private int goalId;

    public GoalModel(String title, String description, long total_amount, int goalId,int isFavourite) {
        this.title = title;
        this.description = description;
        this.total_amount = total_amount;
        this.goalId = goalId;
        this.isFavourite = isFavourite;
    }

    /**
     * Same as the full constructor but without an id, which the insert path never reads.
     */
    public GoalModel(String title, String description, long total_amount, int isFavourite) {
        this.title = title;
        this.description = description;
        this.total_amount = total_amount;
        this.isFavourite = isFavourite;
    }

    public GoalModel() {
    }

    public int getIsFavourite() {
        return isFavourite;
    }

    public void setIsFavourite(int isFavourite) {
        this.isFavourite = isFavourite;
    }

    public int getGoalId() {
        return goalId;
    }

    public void setGoalId(int goalId) {
        this.goalId = goalId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public long getTotal_amount() {
        return total_amount;
    }

    /**
     * Takes an int, widened into the long field, matching the getInt read in DBHelper.
     */
    public void setTotal_amount(int total_amount) {
        this.total_amount = total_amount;
    }


}
