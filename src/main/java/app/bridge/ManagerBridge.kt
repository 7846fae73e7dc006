package app.bridge

import live.session.LiveSessionManager

/** Links the live player back to the session manager it publishes its segment state to. */
class ManagerBridge(@JvmField val manager: LiveSessionManager)
