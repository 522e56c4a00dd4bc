/*
 * Reply listing departments by int id and name.
 */
package com.seltano.dxxr.bean;

import java.io.Serializable;
import java.util.List;

// Departments; DepartData is one department a complaint goes to.
public class DepartBean extends BaseBean {
    private List<DepartData> list;

    public List<DepartData> getList() {
        return list;
    }


    /**
     * Serializable, so a chosen department can be passed whole through an Intent or Bundle.
     */
    public static class DepartData implements Serializable {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
