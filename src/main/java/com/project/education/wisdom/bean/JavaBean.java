/*
 * General carrier whose numbered slots mean different things on each screen. HomeFragment, for
 * example, stores a section in slots 1, 2 and 21 and in list1, and an item in slots 1, 3 to 7, 9
 * and 10. The getters return each field as stored, with no defaults, so unset strings and lists
 * read as null. It is Serializable so it can be put in an Intent.
 */
package com.project.education.wisdom.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 通用数据实体：字符串槽位 javabean1..14，整型 javabean21，两个子列表和一个字符串列表
 */
public class JavaBean implements Serializable {
    /**
     * Each string slot is null until it is set.
     */
    private String javabean1;
    /**
     * Slot 2 holds a display name: the section title on the home page and the entry name in the
     * audio catalog list.
     */
    private String javabean2;
    private String javabean3;
    private String javabean4;
    /**
     * Slot 5 is the catalog number in the audio list, but it holds an item's cover image name on
     * the home page.
     */
    private String javabean5;
    private String javabean6;
    private String javabean7;
    private String javabean8;
    private String javabean9;
    private String javabean10;
    private String javabean12;
    private String javabean13;
    private String javabean14;
    /**
     * This is the only int slot and it defaults to 0. HomeFragment never stores 0 here, because it
     * drops section types outside 1 to 6.
     */
    private int javabean21;
    /**
     * Children of the same type, so entries can nest; for example, a home section holds its items
     * here.
     */
    private List<JavaBean> list1;
    private List<JavaBean> list2;
    /**
     * Plain strings, kept apart from the two JavaBean lists.
     */
    private List<String> list;

    public String getJavabean1() {
        return javabean1;
    }

    public void setJavabean1(String javabean1) {
        this.javabean1 = javabean1;
    }

    public String getJavabean2() {
        return javabean2;
    }

    public void setJavabean2(String javabean2) {
        this.javabean2 = javabean2;
    }

    public String getJavabean3() {
        return javabean3;
    }

    public void setJavabean3(String javabean3) {
        this.javabean3 = javabean3;
    }

    public String getJavabean4() {
        return javabean4;
    }

    public void setJavabean4(String javabean4) {
        this.javabean4 = javabean4;
    }

    public String getJavabean5() {
        return javabean5;
    }

    public void setJavabean5(String javabean5) {
        this.javabean5 = javabean5;
    }

    public String getJavabean6() {
        return javabean6;
    }

    public void setJavabean6(String javabean6) {
        this.javabean6 = javabean6;
    }

    public String getJavabean7() {
        return javabean7;
    }

    public void setJavabean7(String javabean7) {
        this.javabean7 = javabean7;
    }

    public String getJavabean8() {
        return javabean8;
    }

    public void setJavabean8(String javabean8) {
        this.javabean8 = javabean8;
    }

    public String getJavabean9() {
        return javabean9;
    }

    public void setJavabean9(String javabean9) {
        this.javabean9 = javabean9;
    }

    public String getJavabean10() {
        return javabean10;
    }

    public void setJavabean10(String javabean10) {
        this.javabean10 = javabean10;
    }

    public String getJavabean12() {
        return javabean12;
    }

    public void setJavabean12(String javabean12) {
        this.javabean12 = javabean12;
    }

    public String getJavabean13() {
        return javabean13;
    }

    public void setJavabean13(String javabean13) {
        this.javabean13 = javabean13;
    }

    public String getJavabean14() {
        return javabean14;
    }

    public void setJavabean14(String javabean14) {
        this.javabean14 = javabean14;
    }

    public int getJavabean21() {
        return javabean21;
    }

    public void setJavabean21(int javabean21) {
        this.javabean21 = javabean21;
    }

    public List<JavaBean> getList1() {
        return list1;
    }

    public void setList1(List<JavaBean> list1) {
        this.list1 = list1;
    }

    public List<JavaBean> getList2() {
        return list2;
    }

    public void setList2(List<JavaBean> list2) {
        this.list2 = list2;
    }

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }
}
