/*
 * Holds one month of sign-in state as a Serializable bean: year, month, today, the list of signed
 * days, the credits held and sign_credits. Every field has a plain getter and setter, and none of
 * them checks its input.
 */
package com.valrabex.bt.bean.signin;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The user's sign-ins this month (signin/monthList, signin/add): the days signed, today, the
 * credits held and what one sign-in earns.
 */
public class SignInMonth implements Serializable {

    private static final long serialVersionUID = 1L;

    private int year;
    private int month;
    private int today;
    /**
     * Starts as an empty list, so getDays never returns null unless setDays stores null. The
     * getter hands out this same list, so a caller's changes show up in the bean.
     */
    private List<Integer> days = new ArrayList<>();
    private int credits;
    private int sign_credits;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getToday() {
        return today;
    }

    public void setToday(int today) {
        this.today = today;
    }

    public List<Integer> getDays() {
        return days;
    }

    public void setDays(List<Integer> days) {
        this.days = days;
    }

    public int getCredits() {
        return credits;
    }

    public void setCredits(int credits) {
        this.credits = credits;
    }

    public int getSign_credits() {
        return sign_credits;
    }

    public void setSign_credits(int sign_credits) {
        this.sign_credits = sign_credits;
    }
}
