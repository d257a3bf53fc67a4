/*
 * Holds a mother's and baby's profile: address, province, city and area, the baby's name, birthday
 * and sex, the mother's age and birthday, and the is_lama flag. It extends ResponseDataBase, so it
 * can be used wherever that type is expected, and adds only plain accessors and a toString.
 */
package com.evronix.bbs.model;

import com.evronix.bbs.response.data.ResponseDataBase;

public class MyBabyData extends ResponseDataBase {
    /**
     * 家庭住址
     */
    private String address;

    /**
     * 居住城市区域
     */
    private String area;

    /**
     * 宝宝出生时间
     */
    private String baby_birthday_at;

    /**
     * 宝宝姓名
     */
    private String baby_name;

    /**
     * 宝宝性别
     */
    private int baby_sex;

    /**
     * 居住城市
     */
    private String city;

    /**
     * 是否是辣妈
     */
    private int is_lama;

    /**
     * 妈妈年龄
     */
    private int mother_age;

    /**
     * 妈妈出生时间
     */
    private String mother_birthday_at;

    /**
     * 居住省份
     */
    private String province;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getBaby_birthday_at() {
        return baby_birthday_at;
    }

    public void setBaby_birthday_at(String baby_birthday_at) {
        this.baby_birthday_at = baby_birthday_at;
    }

    public String getBaby_name() {
        return baby_name;
    }

    public void setBaby_name(String baby_name) {
        this.baby_name = baby_name;
    }

    /**
     * baby_sex is a bare int with no constants here for its values, and an unset bean reads 0.
     */
    public int getBaby_sex() {
        return baby_sex;
    }

    public void setBaby_sex(int baby_sex) {
        this.baby_sex = baby_sex;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getIs_lama() {
        return is_lama;
    }

    public void setIs_lama(int is_lama) {
        this.is_lama = is_lama;
    }

    /**
     * mother_age is stored independently of mother_birthday_at. Nothing here derives one from the
     * other, so both must be set for them to agree.
     */
    public int getMother_age() {
        return mother_age;
    }

    public void setMother_age(int mother_age) {
        this.mother_age = mother_age;
    }

    public String getMother_birthday_at() {
        return mother_birthday_at;
    }

    public void setMother_birthday_at(String mother_birthday_at) {
        this.mother_birthday_at = mother_birthday_at;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    /**
     * Prints only the ten fields declared in this class, so nothing inherited from
     * ResponseDataBase appears. A null String prints as the word null.
     */
    @Override
    public String toString() {
	return "MyBabyData [address=" + address + ", area=" + area
		+ ", baby_birthday_at=" + baby_birthday_at + ", baby_name="
		+ baby_name + ", baby_sex=" + baby_sex + ", city=" + city
		+ ", is_lama=" + is_lama + ", mother_age=" + mother_age
		+ ", mother_birthday_at=" + mother_birthday_at + ", province="
		+ province + "]";
    }
}
