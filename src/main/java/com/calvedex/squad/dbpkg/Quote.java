package com.calvedex.squad.dbpkg;

/**
 * One quote of the quote gallery: its text, who said it and the month it was shown in.
 */
public class Quote {

    private String quoteText;
    private String author;
    private String month;

    /**
     * Fields are kept exactly as given. The month is the key QuoteDbHelper groups quotes by.
     */
    public Quote(String quoteText, String author, String month) {
        this.quoteText = quoteText;
        this.author = author;
        this.month = month;
    }

    public String getQuoteText() {
        return quoteText;
    }

    public String getAuthor() {
        return author;
    }

    public String getMonth() {
        return month;
    }
}
