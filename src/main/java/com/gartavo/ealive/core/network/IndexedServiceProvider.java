package com.gartavo.ealive.core.network;

public final class IndexedServiceProvider<T> implements kotlin.jvm.functions.Function0<T> {
  // 0=AppVersionApi,1=UserApi,2=SmsApi,3=ChatApi,4=UploadApi,5=FeedbackApi,6=LiveApi,7=ScoreRecordApi,
  // 8=TalentApi,9=SegmentApi,10=UserApi2,11=VoiceCharacterApi
  public final int index;
  public final ApiServiceBuilder provider;
  /**
   * The index is fixed at construction and must follow the mapping listed above.
   */
  public IndexedServiceProvider(ApiServiceBuilder provider, int index) { this.index = index; this.provider = provider; }
  /**
   * Nothing is cached here; each invoke asks the builder again.
   */
  @SuppressWarnings("unchecked")
  @Override public final T invoke() { return (T) service(); }

  private Object service() {
    switch (index) {
      case 0: return (AppVersionApi) provider.createService(AppVersionApi.class);
      case 1: return (UserApi) provider.createService(UserApi.class);
      case 2: return (SmsApi) provider.createService(SmsApi.class);
      case 3: return (ChatApi) provider.createService(ChatApi.class);
      case 4: return (UploadApi) provider.createService(UploadApi.class);
      case 5: return (FeedbackApi) provider.createService(FeedbackApi.class);
      case 6: return (LiveApi) provider.createService(LiveApi.class);
      case 7: return (ScoreRecordApi) provider.createService(ScoreRecordApi.class);
      case 8: return (TalentApi) provider.createService(TalentApi.class);
      case 9: return (SegmentApi) provider.createService(SegmentApi.class);
      case 10: return (UserApi2) provider.createService(UserApi2.class);
      // Index 11 and any out-of-range value, including negatives, fall through to
      // VoiceCharacterApi without error.
      default: return (VoiceCharacterApi) provider.createService(VoiceCharacterApi.class);
    }
  }
}
