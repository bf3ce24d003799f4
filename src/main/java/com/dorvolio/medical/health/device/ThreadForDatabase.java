/*
 * A Thread subclass whose run method does nothing when started.
 */
package com.dorvolio.medical.health.device;

public class ThreadForDatabase extends Thread {

    @Override
    public void run() {
    }
}
