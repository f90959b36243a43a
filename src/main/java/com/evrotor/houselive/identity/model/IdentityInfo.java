/*
 * Holds one person's identity profile as a mutable bean: name, ID card, contact details, marital
 * and housing status, education, employer and salary figures. IdentityDataProvider sends it for
 * saving or updating, and queryIdentityInfo returns it. Setters store values unchanged, including
 * null, while every String getter swaps null for a default, so callers never see null. Most
 * defaults are empty strings, but marital status and a few education and employment fields fall
 * back to fixed codes instead. clone builds a separate instance from the raw fields, so the copy
 * can be edited without touching the original.
 */
package com.evrotor.houselive.identity.model;

public class IdentityInfo implements Cloneable{

    /**
     * Boxed so it stays null until setId is called; getId unboxes it with a fallback of 0.
     */
    private Long id;
    private String realName;
    private String idcardNo;
    private String phone;
    private String email;
    private String operatorPwd;
    private String marriageStatus;
    private String houseStatus;
    private String livingCity;
    private String livingAddress;
    private String graduationUniversity;
    private String graduationUniversityProvince;
    private String graduationTime;
    private String companyFullName;
    private String companyAddress;
    private String companyTelephone;
    private String department;
    private String employmentTime;
    private String position;
    /**
     * Primitive doubles, unlike the String fields, start at 0.0 and have no null case, so their
     * getters return them directly.
     */
    private double monthSalary;
    private String qq;
    private double creditAmount;

    public IdentityInfo(){

    }

    public void setQq(String qq) {
        this.qq = qq;
    }


    public void setHouseStatus(String houseStatus) {
        this.houseStatus = houseStatus;
    }


    public void setOperatorPwd(String operatorPwd) {
        this.operatorPwd = operatorPwd;
    }

    public void setIdcardNo(String idcardNo) {
        this.idcardNo = idcardNo;
    }

    public void setMarriageStatus(String marriageStatus) {
        this.marriageStatus = marriageStatus;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setMonthSalary(double monthSalary) {
        this.monthSalary = monthSalary;
    }

    public void setLivingCity(String livingCity) {
        this.livingCity = livingCity;
    }

    public void setGraduationUniversity(String graduationUniversity) {
        this.graduationUniversity = graduationUniversity;
    }

    public void setGraduationTime(String graduationTime) {
        this.graduationTime = graduationTime;
    }

    public void setCompanyFullName(String companyFullName) {
        this.companyFullName = companyFullName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setLivingAddress(String livingAddress) {
        this.livingAddress = livingAddress;
    }


    public void setGraduationUniversityProvince(String graduationUniversityProvince) {
        this.graduationUniversityProvince = graduationUniversityProvince;
    }

    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }

    public void setEmploymentTime(String employmentTime) {
        this.employmentTime = employmentTime;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    /**
     * Takes a primitive long, so once an id is set it cannot be put back to null through this
     * setter.
     */
    public void setId(long id) {
        this.id = id;
    }

    public void setCreditAmount(double creditAmount) {
        this.creditAmount = creditAmount;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setCompanyTelephone(String companyTelephone) {
        this.companyTelephone = companyTelephone;
    }

    public String getQq() {
        return qq == null ? "":qq;
    }

    public String getHouseStatus() {
        // Any value here that matches none of the Status house constants, including this null
        // fallback, makes Status.getPositionByHouseStatus return its fallback index 3.
        return houseStatus == null ? "": houseStatus;
    }

    public String getOperatorPwd() {
        return operatorPwd == null ? "": operatorPwd;
    }

    public String getIdcardNo() {
        return idcardNo == null ? "": idcardNo;
    }

    /**
     * A null status reads as UNMARRIED, the code Status.getPositionByMarriageStatus maps to
     * position 0.
     */
    public String getMarriageStatus() {
        return marriageStatus == null ? "UNMARRIED" : marriageStatus;
    }

    public String getRealName() {
        return realName == null ? "":realName;
    }

    public double getMonthSalary() {
        return monthSalary;
    }

    public String getLivingCity() {
        return livingCity == null ? "" : livingCity;
    }


    public String getGraduationUniversity() {
        // Unlike the plain text fields, a null university reads as the code "0", not as an empty
        // string; graduationTime and employmentTime below do the same.
        return graduationUniversity == null ? "0" : graduationUniversity;
    }

    public String getGraduationTime() {
        return graduationTime == null ? "0" : graduationTime;
    }

    public String getCompanyFullName() {
        return companyFullName == null ? "" : companyFullName ;
    }

    public String getPhone() {
        return phone == null ? "" : phone;
    }

    public String getLivingAddress() {
        return livingAddress == null ? "" : livingAddress;
    }

    public String getGraduationUniversityProvince() {
        // Null reads as "1", the only getter whose default is that value.
        return graduationUniversityProvince == null ? "1" : graduationUniversityProvince;
    }

    public String getCompanyAddress() {
        return companyAddress == null ? "" : companyAddress;
    }

    public String getEmploymentTime() {
        return employmentTime == null ? "0" : employmentTime;
    }

    public String getPosition() {
        return position == null ? "" : position;
    }

    /**
     * Returns a primitive long; an id never set reads as 0.
     */
    public long getId() {
        return id == null ? 0 : id;
    }

    public double getCreditAmount() {
        return creditAmount;
    }

    public String getDepartment() {
        return department == null ? "" : department;
    }

    public String getEmail() {
        return email == null ? "" : email;
    }

    public String getCompanyTelephone() {
        return companyTelephone == null ? "" : companyTelephone;
    }


    /**
     * Copies each of the 22 fields directly, without super.clone, so no CloneNotSupportedException
     * can arise. Raw fields are read, not getters, so nulls stay null in the copy instead of
     * becoming defaults. The shared Strings and Long are immutable, so later setter calls on
     * either object never change the other.
     */
    @Override
    public IdentityInfo clone()  {

        IdentityInfo ai = new IdentityInfo();

        ai.companyAddress = this.companyAddress;
        ai.companyFullName = this.companyFullName;
        ai.companyTelephone = this.companyTelephone;
        ai.department = this.department;
        ai.creditAmount = this.creditAmount;
        ai.email = this.email;
        ai.qq = this.qq;
        ai.houseStatus = this.houseStatus;
        ai.operatorPwd = this.operatorPwd;
        ai.idcardNo = this.idcardNo;
        ai.marriageStatus = this.marriageStatus;
        ai.realName = this.realName;
        ai.monthSalary = this.monthSalary;
        ai.livingCity = this.livingCity;
        ai.graduationUniversity = this.graduationUniversity;
        ai.graduationTime = this.graduationTime;
        ai.phone = this.phone;
        ai.livingAddress = this.livingAddress;
        ai.graduationUniversityProvince = this.graduationUniversityProvince;
        ai.employmentTime = this.employmentTime;
        ai.position = this.position;
        ai.id = this.id;
        return ai;
    }
}
