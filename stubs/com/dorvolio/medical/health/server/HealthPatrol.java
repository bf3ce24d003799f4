// Part of the server stand-in (see HealthServerStub); kept in memory, with the routes that serve it.
package com.dorvolio.medical.health.server;

final class HealthPatrol {

    static void routes() {
    }

    static void reset() {
    }
}
