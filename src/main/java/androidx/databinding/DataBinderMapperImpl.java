package androidx.databinding;

/**
 * The app's mapper, which DataBindingUtil loads by this name; the data binding compiler writes
 * one for each app.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.welritro.hdwallpapersformobile.DataBinderMapperImpl());
  }
}
