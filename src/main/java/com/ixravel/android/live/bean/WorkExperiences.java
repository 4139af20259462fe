/*
 * Holder for one work history entry: company, job name and work time, all kept as unchecked
 * strings that are null until set.
 */
package com.ixravel.android.live.bean;

/**
 * 工作经历
 */
public class WorkExperiences {
    private String company;
    private String workName;
    private String workTime;

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getWorkName() {
        return workName;
    }

    public void setWorkName(String workName) {
        this.workName = workName;
    }

    public String getWorkTime() {
        return workTime;
    }

    public void setWorkTime(String workTime) {
        this.workTime = workTime;
    }
}
