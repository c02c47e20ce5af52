package androidx.databinding;

/**
 * The mapper the data-binding compiler generates for an app (DataBindingUtil creates it): this
 * app's bindings, com.dalnolix.DataBinderMapperImpl, and through it the library's.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.dalnolix.DataBinderMapperImpl());
    }
}
