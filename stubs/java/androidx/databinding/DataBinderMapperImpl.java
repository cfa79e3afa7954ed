// Stand-in for androidx.databinding.DataBinderMapperImpl, which the data-binding plugin generates for every
// app (it is in no artifact; DataBindingUtil instantiates it). It hands on to the app's
// com.misarel.mahleforum.DataBinderMapperImpl, loaded by name when a binding is first looked up.
package androidx.databinding;

class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        // the app package: MergedDataBinderMapper loads <package>.DataBinderMapperImpl by name
        addMapper("com.misarel.mahleforum");
    }
}
