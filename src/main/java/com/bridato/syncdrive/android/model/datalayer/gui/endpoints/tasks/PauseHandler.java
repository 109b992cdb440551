package com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks;

/**
 * Handed by a task to the work it runs, so that work can wait while the task is paused. The task
 * decides what pausing means; this type only marks the handler it passes.
 */
public interface PauseHandler {
}
