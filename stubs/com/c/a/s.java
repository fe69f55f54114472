/*
 * Stand-in for the animation library's update listener.
 */
package com.c.a;

public interface s {
    void a(l animation);
}
