/*
 * Supplies Dagger with member injection for BaseWidgetController. attach asks the linker for a
 * binding per injected field type, plus the BaseFragment members binding. getDependencies reports
 * all of them as members-injection dependencies. injectMembers copies each binding's instance into
 * its field and then lets the BaseFragment binding fill the inherited fields. attach has to run
 * first, since until then every binding field is null.
 */
package com.aldato.appv2.ui.fragments.controller.widgetcontroller;

import com.aldato.appv2.ui.fragments.BaseFragment;
import com.aldato.helper.AssetLoaderHelper;
import com.aldato.helper.AttributeHelper;
import com.aldato.helper.DeviceStatesHelper;
import com.aldato.model.attribute.AttributeRepository;
import com.aldato.model.attribute.AttributeValueRepository;
import com.aldato.model.typereport.TypeReportRepository;
import com.aldato.translation.LanguageManager;
import com.aldato.util.TypeFaceUtils;
import com.aldato.v2.client.ApiV2RestTemplate;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;
import java.util.concurrent.ExecutorService;

public final class BaseWidgetController$$InjectAdapter
  extends Binding<BaseWidgetController>
  implements MembersInjector<BaseWidgetController>
{
  private Binding<AssetLoaderHelper> assetLoaderHelper;
  private Binding<AttributeHelper> attributeHelper;
  private Binding<AttributeRepository> attributeRepository;
  private Binding<AttributeValueRepository> attributeValueRepository;
  private Binding<DeviceStatesHelper> deviceStatesHelper;
  private Binding<ExecutorService> executor;
  private Binding<LanguageManager> languageManager;
  private Binding<ApiV2RestTemplate> restTemplate;
  /**
   * Members binding of the superclass, used to inject the fields declared in BaseFragment.
   */
  private Binding<BaseFragment> supertype;
  private Binding<TypeFaceUtils> typeFaceUtils;
  private Binding<TypeReportRepository> typeReportRepository;
  
  public BaseWidgetController$$InjectAdapter()
  {
    // The null provide key means this binding cannot create the class and only injects members of
    // an existing one. The key is the "members/" form of the class name.
    super(null, "members/com.aldato.appv2.ui.fragments.controller.widgetcontroller.BaseWidgetController", false, BaseWidgetController.class);
  }
  
  public void attach(Linker linker)
  {
    // Each request uses the field type's class name as key and names BaseWidgetController as the
    // requester, so an unresolved binding points back to this class.
    typeReportRepository = ((Binding)linker.requestBinding("com.aldato.model.typereport.TypeReportRepository", BaseWidgetController.class, getClass().getClassLoader()));
    attributeHelper = ((Binding)linker.requestBinding("com.aldato.helper.AttributeHelper", BaseWidgetController.class, getClass().getClassLoader()));
    deviceStatesHelper = ((Binding)linker.requestBinding("com.aldato.helper.DeviceStatesHelper", BaseWidgetController.class, getClass().getClassLoader()));
    assetLoaderHelper = ((Binding)linker.requestBinding("com.aldato.helper.AssetLoaderHelper", BaseWidgetController.class, getClass().getClassLoader()));
    languageManager = ((Binding)linker.requestBinding("com.aldato.translation.LanguageManager", BaseWidgetController.class, getClass().getClassLoader()));
    attributeRepository = ((Binding)linker.requestBinding("com.aldato.model.attribute.AttributeRepository", BaseWidgetController.class, getClass().getClassLoader()));
    attributeValueRepository = ((Binding)linker.requestBinding("com.aldato.model.attribute.AttributeValueRepository", BaseWidgetController.class, getClass().getClassLoader()));
    executor = ((Binding)linker.requestBinding("java.util.concurrent.ExecutorService", BaseWidgetController.class, getClass().getClassLoader()));
    restTemplate = ((Binding)linker.requestBinding("com.aldato.v2.client.ApiV2RestTemplate", BaseWidgetController.class, getClass().getClassLoader()));
    typeFaceUtils = ((Binding)linker.requestBinding("com.aldato.util.TypeFaceUtils", BaseWidgetController.class, getClass().getClassLoader()));
    // Requested by its members key, since only field injection of the superclass is needed.
    supertype = ((Binding)linker.requestBinding("members/com.aldato.appv2.ui.fragments.BaseFragment", BaseWidgetController.class, getClass().getClassLoader(), false, true));
  }
  
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings)
  {
    // Every binding goes into the members-injection set because all of them feed field injection
    // and none feeds a constructor; getBindings is left empty.
    injectMembersBindings.add(typeReportRepository);
    injectMembersBindings.add(attributeHelper);
    injectMembersBindings.add(deviceStatesHelper);
    injectMembersBindings.add(assetLoaderHelper);
    injectMembersBindings.add(languageManager);
    injectMembersBindings.add(attributeRepository);
    injectMembersBindings.add(attributeValueRepository);
    injectMembersBindings.add(executor);
    injectMembersBindings.add(restTemplate);
    injectMembersBindings.add(typeFaceUtils);
    injectMembersBindings.add(supertype);
  }
  
  public void injectMembers(BaseWidgetController object)
  {
    object.typeReportRepository = ((TypeReportRepository)typeReportRepository.get());
    object.attributeHelper = ((AttributeHelper)attributeHelper.get());
    object.deviceStatesHelper = ((DeviceStatesHelper)deviceStatesHelper.get());
    object.assetLoaderHelper = ((AssetLoaderHelper)assetLoaderHelper.get());
    object.languageManager = ((LanguageManager)languageManager.get());
    object.attributeRepository = ((AttributeRepository)attributeRepository.get());
    object.attributeValueRepository = ((AttributeValueRepository)attributeValueRepository.get());
    object.executor = ((ExecutorService)executor.get());
    object.restTemplate = ((ApiV2RestTemplate)restTemplate.get());
    object.typeFaceUtils = ((TypeFaceUtils)typeFaceUtils.get());
    // Superclass fields are injected last, after this class's own fields.
    supertype.injectMembers(object);
  }
}
