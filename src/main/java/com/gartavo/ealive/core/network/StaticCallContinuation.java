package com.gartavo.ealive.core.network;

/**
 * Holds no owner, since the call it resumes is static.
 */
public final class StaticCallContinuation extends U3.c_2 {
  public int label;
  public Object result;
  public StaticCallContinuation(S3.c_2 completion) { super(completion); }
  @Override public final Object invokeSuspend(Object result) {
    this.result = result;
    // Sign bit flags a resume; the low bits keep the saved state.
    label |= Integer.MIN_VALUE;
    Object res = J4.d_2.C(null, this);
    if (res == T3.a_2.COROUTINE_SUSPENDED) return res;
    return new O3.m(res);
  }
}
