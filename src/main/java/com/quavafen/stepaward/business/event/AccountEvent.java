/*
 * Carries one account event, identified only by an integer type that is fixed at construction.
 */
package com.quavafen.stepaward.business.event;

public class AccountEvent {

    public final int type;

    public AccountEvent(int type) {
        this.type = type;
    }
}
