package com.selvevan.casinoclubs.Models;

/**
 * One dealer result, stored in the database as {"result": "A"}.
 */
public class ModelRollingDice {
    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
