/*
 * Serializable personal profile: sex, age, step length, height in centimetres and weight in
 * kilograms, stored through plain getters and setters without checks.
 */
package com.android.mltcode.blecorelib.bean;

import com.android.mltcode.blecorelib.mode.SexMode;

import java.io.Serializable;

public class Person implements Serializable {
    private SexMode sex;
    private int age;
    /**
     * setWalkUnit stores any int, including zero or negative values; nothing derives it from
     * height.
     */
    private int walkUnit; // 走路步距
    private int height; // cm
    private int weight; // Kg

    public int getAge() {
        return age;
    }

    public int getHeight() {
        return height;
    }

    public SexMode getSex() {
        return sex;
    }

    public int getWalkUnit() {
        return walkUnit;
    }

    public int getWeight() {
        return weight;
    }

    /**
     * Age, height and weight are plain ints defaulting to 0, and sex is null until set, which
     * toString prints as such.
     */
    public void setAge(int age) {
        this.age = age;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setSex(SexMode sex) {
        this.sex = sex;
    }

    public void setWalkUnit(int walkUnit) {
        this.walkUnit = walkUnit;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    @Override
    public String toString() {
        return "Person{" +
                "sex=" + sex +
                ", age=" + age +
                ", walkUnit=" + walkUnit +
                ", height=" + height +
                ", weight=" + weight +
                '}';
    }
}
