/*
 * Lists fragment lifecycle stages in the order a fragment passes through them.
 */
package com.example.sportstest.toolhelpeer;

public enum FragmentEvent {
    ATTACH,
    CREATE,
    CREATE_VIEW,
    START,
    RESUME,
    PAUSE,
    STOP,
    DESTROY_VIEW,
    DESTROY,
    DETACH
}
