/*
 * Mutable bean for one payment, filled either by the three-argument constructor or field by field
 * through the setters after the empty constructor.
 */
package com.valrarix.buckit.database.model;

/**
 * Holds one payment row: the amount saved, its date as text and the id of its goal as text.
 */
public class PaymentModel {

    /**
     * Stays 0 until setId is called, because no constructor sets it.
     */
    private int id;
    private long save_amount;
    /**
     * Free text; the tests store dates in day-month-year form.
     */
    private String date;
    /**
     * The goal's id as text, so callers turn a numeric id into a string, as "" + 7 gives "7".
     */
    private String goal_id;

    /**
     * The argument order is amount, goal id, date, which differs from the field order.
     */
    public PaymentModel(long save_amount, String goal_id, String date) {
        this.save_amount = save_amount;
        this.goal_id = goal_id;
        this.date = date;
    }

    public PaymentModel() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getSave_amount() {
        return save_amount;
    }

    public void setSave_amount(long save_amount) {
        this.save_amount = save_amount;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getGoal_id() {
        return goal_id;
    }

    public void setGoal_id(String goal_id) {
        this.goal_id = goal_id;
    }
}
