/*
 * Plain holder for a resume: personal details kept as strings, age and money among them, plus a
 * list of work experiences. No value is parsed or checked.
 */
package com.ixravel.android.live.bean;

import java.util.ArrayList;

/**
 * 简历
 */
public class ResumeResp {
    private String name;
    private String gender;
    private String age;
    private String hometown;
    private String money;
    private String diploma;
    private String skill;
    /**
     * Null until set; the getter returns the stored list itself, so changes made through it change
     * this resume.
     */
    private ArrayList<WorkExperiences> workExperiences;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getHometown() {
        return hometown;
    }

    public void setHometown(String hometown) {
        this.hometown = hometown;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getDiploma() {
        return diploma;
    }

    public void setDiploma(String diploma) {
        this.diploma = diploma;
    }

    public String getSkill() {
        return skill;
    }

    public void setSkill(String skill) {
        this.skill = skill;
    }

    public ArrayList<WorkExperiences> getWorkExperiences() {
        return workExperiences;
    }

    /**
     * Stores the given list reference as it is.
     */
    public void setWorkExperiences(ArrayList<WorkExperiences> workExperiences) {
        this.workExperiences = workExperiences;
    }
}
