/*
 * Wraps a Subject with a flag; the getters forward to the Subject, which is never null because the
 * field starts with one and setSubject swaps null for a new empty Subject.
 */
package com.valrabex.bt.bean.community.subject;

/**
 * The subject screen's data: the subject, and whether it opens on its popular posts.
 */
public class SubjectDetail {

    private Subject subject = new Subject();
    private boolean show_hot_post;

    public Subject getSubject() {
        return subject;
    }

    public String getSubjectId() {
        return subject.getId();
    }

    public String getSubjectTitle() {
        return subject.getTitle();
    }

    public boolean isShowHotPost() {
        return show_hot_post;
    }

    public void setShow_hot_post(boolean show_hot_post) {
        this.show_hot_post = show_hot_post;
    }

    public void setSubject(Subject subject) {
        this.subject = subject == null ? new Subject() : subject;
    }
}
