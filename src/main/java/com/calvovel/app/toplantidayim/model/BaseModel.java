/*
 * Makes toString of every model return its own print text, so each subclass defines its log form
 * once.
 */
package com.calvovel.app.toplantidayim.model;

public abstract class BaseModel {

    public String toString() {
        return print();
    }

    public abstract String print();
}
