/*
 * Read-only response model whose Data list is typed as HistoryRun from the wear model package.
 */
package com.dorvolio.medical.health.network.wear;

import java.util.List;
import com.dorvolio.medical.health.wear.model.HistoryRun;

public class ResponseGetStep {

    private int ErrorCode;
    private String Message;
    private List<HistoryRun> Data;

    public List<HistoryRun> getData() {
        return Data;
    }
}
