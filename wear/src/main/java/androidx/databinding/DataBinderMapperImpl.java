package androidx.databinding;

/**
 * The mapper DataBindingUtil loads: the app's layouts, and through them the base adapters.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    // Registers the aero.aeron mapper, which resolves this app's layout ids to their bindings.
    addMapper(new aero.aeron.DataBinderMapperImpl());
  }
}
