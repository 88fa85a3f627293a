package com.obtania.f2.data.model;

/**
 * Posted on the EventBus when the session ends: KICKED (signed in elsewhere), TOKENISM (the server
 * refused the token, code 20020) or LOGOUT. MainActivity clears the user on each.
 */
public class UserStatusEvent {

    public enum Type {
        KICKED,
        TOKENISM,
        LOGOUT
    }

    private Type type;

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }
}
