package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by this name. It only merges in the app module's mapper, which
 * knows the data-binding layouts.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  public DataBinderMapperImpl() {
    addMapper(new cn.com.norbelix.whitepiano.DataBinderMapperImpl());
  }
}
