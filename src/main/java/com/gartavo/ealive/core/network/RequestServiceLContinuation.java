package com.gartavo.ealive.core.network;

// Continuation for editTalent
public final class RequestServiceLContinuation extends U3.c_2 {
  public int label;
  public Object result;
  public final ApiRepository2 owner;
  public RequestServiceLContinuation(ApiRepository2 owner, U3.c_2 completion) { super(completion); this.owner = owner; }
  @Override public final Object invokeSuspend(Object result) {
    this.result = result;
    // Sign bit flags a resume; the low bits keep editTalent's saved state.
    label |= Integer.MIN_VALUE;
    Object res = owner.editTalent(0, null, null, 0, null, null, null, null, null, null, this);
    // The suspension marker is returned unwrapped.
    if (res == T3.a_2.COROUTINE_SUSPENDED) return res;
    return new O3.m(res);
  }
}
