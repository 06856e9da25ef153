/*
 * Carries the id of the subject an event happened in.
 */
package com.valrabex.bt.manager.event.subject;

/**
 * Something happened in a subject (a post was published to it).
 */
public class SubjectEvent {

    private final String subjectId;

    public SubjectEvent(String subjectId) {
        this.subjectId = subjectId;
    }

    public String getSubjectId() {
        return subjectId;
    }
}
