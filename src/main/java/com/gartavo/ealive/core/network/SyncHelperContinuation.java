package com.gartavo.ealive.core.network;

// Continuation for activateCard
public final class SyncHelperContinuation extends U3.c_2 {
  public int label;
  public Object result;
  public final VoiceRepository owner;
  public SyncHelperContinuation(VoiceRepository owner, U3.c_2 completion) { super(completion); this.owner = owner; }
  @Override public final Object invokeSuspend(Object result) {
    this.result = result;
    // Sign bit flags a resume; the low bits keep activateCard's saved state.
    label |= Integer.MIN_VALUE;
    Object res = owner.activateCard(null, this);
    // Only a finished result is wrapped.
    if (res == T3.a_2.COROUTINE_SUSPENDED) return res;
    return new O3.m(res);
  }
}
