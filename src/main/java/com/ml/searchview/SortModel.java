/*
 * Plain holder for one country row: a display name, another name, the dialling code, and the sort
 * letter that groups rows into sections.
 */
package com.ml.searchview;

/**
 * A row of the country picker.
 */
public class SortModel {
    private String name;
    private String nameJX;
    private String numCountry;
    /**
     * Not set by the constructor and null until setSortLetters is called. SortAdapter reads its
     * first character, so it must be a non-empty string before the row is listed.
     */
    private String sortLetters;

    /**
     * @param nameJX     the name shown and sorted by (a leading "*" marks the locale's country)
     * @param name       the other name, searched by the filter
     * @param numCountry the dialling code
     */
    public SortModel(String nameJX, String name, String numCountry) {
        this.nameJX = nameJX;
        this.name = name;
        this.numCountry = numCountry;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNameJX() {
        return nameJX;
    }

    public void setNameJX(String nameJX) {
        this.nameJX = nameJX;
    }

    public String getNumCountry() {
        return numCountry;
    }

    public void setNumCountry(String numCountry) {
        this.numCountry = numCountry;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
