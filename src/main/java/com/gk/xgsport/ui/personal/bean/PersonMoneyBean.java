package com.gk.xgsport.ui.personal.bean;

/**
 * The member's money summary: total balance and today's income.
 */
public class PersonMoneyBean {
    private float balance;
    private float newIncome;

    public float getBalance() {
        return balance;
    }

    public float getNewIncome() {
        return newIncome;
    }
}
