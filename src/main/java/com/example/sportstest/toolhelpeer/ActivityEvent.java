/*
 * Names the six activity lifecycle stages, from CREATE through DESTROY.
 */
package com.example.sportstest.toolhelpeer;

public enum ActivityEvent {
    CREATE, START, RESUME,PAUSE, STOP, DESTROY
}
