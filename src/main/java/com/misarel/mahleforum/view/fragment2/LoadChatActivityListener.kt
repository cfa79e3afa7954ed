package com.misarel.mahleforum.view.fragment2

/**
 * The chat screen's listener field names this type; nothing in this version calls through it, so
 * it has no members.
 */
interface LoadChatActivityListener
