package com.gartavo.ealive.core.network;

// Continuation for submitFeedback
public final class AccountStoreContinuation extends U3.c_2 {
  public int label;
  public Object result;
  public final FeedbackRepository owner;
  public AccountStoreContinuation(FeedbackRepository owner, U3.c_2 completion) { super(completion); this.owner = owner; }
  @Override public final Object invokeSuspend(Object result) {
    this.result = result;
    // Sign bit flags a resume; the low bits keep submitFeedback's saved state.
    label |= Integer.MIN_VALUE;
    Object res = owner.submitFeedback(null, null, null, this);
    // The suspension marker is returned unwrapped.
    if (res == T3.a_2.COROUTINE_SUSPENDED) return res;
    return new O3.m(res);
  }
}
