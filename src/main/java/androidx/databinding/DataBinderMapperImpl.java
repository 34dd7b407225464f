package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by name, written by the data-binding compiler in a normal
 * build: it hands on to the app's own mapper (and, through it, the libraries' mappers).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new dorlelor.app.com.yesmadamservices.DataBinderMapperImpl());
    }
}
