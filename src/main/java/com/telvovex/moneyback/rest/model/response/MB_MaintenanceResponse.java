/*
 * Holds maintenance windows grouped under two named lists, CITIBANK and DRANOTO, reached through
 * data.maintenance. Each entry is a category with start, end and update times kept as unparsed
 * Strings.
 */
package com.telvovex.moneyback.rest.model.response;

import com.telvovex.moneyback.rest.model.BaseStatus;

import java.util.List;

public class MB_MaintenanceResponse extends BaseStatus {
    public Data data;

    public Data getData() {
        return data;
    }

    public class Data {
        public Maintenance maintenance;
    }

    public class Maintenance {
        public List<Config> CITIBANK;
        public List<Config> DRANOTO;
    }

    public class Config {
        public String category;
        public String endDate;
        public String startDate;
        public String updatedAt;
    }

}
