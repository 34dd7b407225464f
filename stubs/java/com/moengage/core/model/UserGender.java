/* Stand-in for the push SDK: the user's gender as the app reports it. */
package com.moengage.core.model;

public enum UserGender {
    MALE,
    FEMALE
}
