package com.zenredor.ticket.launcher;

/**
 * Entry point with an empty body.
 */
public class Launcher {


    public static void main(String[] args) {
    }
}
