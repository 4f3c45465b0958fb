/*
 * One book record from a library reply. returnDate stays null when the JSON has no such key, which
 * holds for every item in LibraryActivity's issued list.
 */
package com.db.nascorp.sash.StudentLogin.Entity.Library;

public class LibraryData {
    private String bookName;
    private String author;
    private String issueDate;
    private String dueDate;
    private String returnDate;

    public String getBookName() {
        return bookName;
    }

    public String getAuthor() {
        return author;
    }

    public String getIssueDate() {
        return issueDate;
    }

    public String getDueDate() {
        return dueDate;
    }

    public String getReturnDate() {
        return returnDate;
    }
}
