/*
 * Carries one bank card's details as a mutable bean: text fields for the card, holder name, type,
 * id and phone, plus an int in bankLeftIc, each read and written through a plain getter and setter
 * with no checks.
 */
package com.gk.xgsport.ui.personal.bean;

public class BankCardBean {
    private String card;
    private String cardUsername;
    private String cardType;
    private String cardId;
    private String cardTel;
    /**
     * Stored as an int rather than text; it reads 0 until setBankLeftIc is called.
     */
    private int bankLeftIc;

    public String getCard() {
        return card;
    }

    public void setCard(String card) {
        this.card = card;
    }

    public String getCardUsername() {
        return cardUsername;
    }

    public void setCardUsername(String cardUsername) {
        this.cardUsername = cardUsername;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getCardTel() {
        return cardTel;
    }

    public void setCardTel(String cardTel) {
        this.cardTel = cardTel;
    }

    public int getBankLeftIc() {
        return bankLeftIc;
    }

    public void setBankLeftIc(int bankLeftIc) {
        this.bankLeftIc = bankLeftIc;
    }
}
