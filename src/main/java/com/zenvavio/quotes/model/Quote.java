/*
 * One quote row as mapped by GenericDao. id becomes column _id, the other fields get columns of
 * their own names, and favorited is stored as 1 or 0. Serializable so that lists of quotes can
 * travel in bundles and intents.
 */
package com.zenvavio.quotes.model;

import java.io.Serializable;

public class Quote implements Serializable {

    /**
     * Null until the quote is saved. There is no setter because GenericDao sets it by reflection.
     */
    private Long id;

    private String content;

    private String author;

    /**
     * Holds several category names in one string, for example "Knowledge,Gratitude" in the tests.
     */
    private String categories;

    private boolean favorited;

    public Long getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getCategories() {
        return categories;
    }

    public void setCategories(String categories) {
        this.categories = categories;
    }

    public boolean isFavorited() {
        return favorited;
    }

    public void setFavorited(boolean favorited) {
        this.favorited = favorited;
    }
}
