/*
 * Receives subject events from EventCenter.
 */
package com.valrabex.bt.manager.event.subject;

public interface SubjectEventListener {

    void onSubjectEvent(SubjectEvent event);
}
