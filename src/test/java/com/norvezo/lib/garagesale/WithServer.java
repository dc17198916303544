package com.norvezo.lib.garagesale;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;

import publisher.PublisherServer;

/**
 * Runs a test class with the publisher's server replacement up, and its AsyncTasks in line.
 */
public abstract class WithServer {
    /**
     * One server per test class: started before its first test, stopped after its last, and shared
     * in between.
     */
    protected static PublisherServer sServer;

    @BeforeClass
    public static void startServer() throws Exception {
        sServer = AppHost.startServer();
    }

    @AfterClass
    public static void stopServer() {
        sServer.stop();
    }

    @Before
    public void runTasksInLine() {
        AppHost.runTasksInLine();
    }
}
