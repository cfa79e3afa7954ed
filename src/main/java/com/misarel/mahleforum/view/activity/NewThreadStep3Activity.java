/*
 * Adds nothing of its own; all behaviour comes from BaseThreadCreationActivity.
 */
package com.misarel.mahleforum.view.activity;

public class NewThreadStep3Activity extends BaseThreadCreationActivity {
}
