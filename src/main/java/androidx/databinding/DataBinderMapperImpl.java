/*
 * Builds a merged mapper whose constructor adds exactly one mapper, the app's generated
 * com.i2i.itanker mapper.
 */
package androidx.databinding;

/**
 * The mapper that DataBindingUtil loads by this name; it hands every lookup to the app's mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.i2i.itanker.DataBinderMapperImpl());
  }
}
