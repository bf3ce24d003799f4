// Part of the server stand-in (see HealthServerStub): each person's health records that the app only reads
// (medication, ECG, lab results, exam reports, images, plans), put in by seeding calls, and the outside-hospital
// records the app adds; kept in memory, with the routes that serve them.
package com.dorvolio.medical.health.server;

final class HealthRecords {

    static void routes() {
    }

    static void reset() {
    }
}
