/*
 * Builds TransferTabhostViewmodel instances from four repository providers. get pulls a current
 * value from each provider and passes them to newInstance, which calls the constructor directly.
 * create wraps the providers into a factory, while newInstance can also be called on its own with
 * ready repositories.
 */
package com.tormetra.android.pos.viewmodel;

import com.tormetra.android.pos.repository.LicenceRepository;
import com.tormetra.android.pos.repository.ShiftChangeRepository;
import com.tormetra.android.pos.repository.TourstopRepository;
import com.tormetra.android.pos.repository.TransferRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TransferTabhostViewmodel_Factory implements Factory<TransferTabhostViewmodel> {
  /**
   * Held as providers so each get() resolves the repositories again rather than capturing them
   * once when the factory is built.
   */
  private final Provider<TransferRepository> transferRepositoryProvider;

  private final Provider<ShiftChangeRepository> shiftChangeRepositoryProvider;

  private final Provider<TourstopRepository> tourstopRepositoryProvider;

  private final Provider<LicenceRepository> licenceRepositoryProvider;

  private TransferTabhostViewmodel_Factory(
      Provider<TransferRepository> transferRepositoryProvider,
      Provider<ShiftChangeRepository> shiftChangeRepositoryProvider,
      Provider<TourstopRepository> tourstopRepositoryProvider,
      Provider<LicenceRepository> licenceRepositoryProvider) {
    this.transferRepositoryProvider = transferRepositoryProvider;
    this.shiftChangeRepositoryProvider = shiftChangeRepositoryProvider;
    this.tourstopRepositoryProvider = tourstopRepositoryProvider;
    this.licenceRepositoryProvider = licenceRepositoryProvider;
  }

  @Override
  public TransferTabhostViewmodel get() {
    // Providers are asked in transfer, shift change, tourstop, licence order; if one throws, no
    // ViewModel is built and the later providers are not called.
    return newInstance(transferRepositoryProvider.get(), shiftChangeRepositoryProvider.get(), tourstopRepositoryProvider.get(), licenceRepositoryProvider.get());
  }

  public static TransferTabhostViewmodel_Factory create(
      Provider<TransferRepository> transferRepositoryProvider,
      Provider<ShiftChangeRepository> shiftChangeRepositoryProvider,
      Provider<TourstopRepository> tourstopRepositoryProvider,
      Provider<LicenceRepository> licenceRepositoryProvider) {
    return new TransferTabhostViewmodel_Factory(transferRepositoryProvider, shiftChangeRepositoryProvider, tourstopRepositoryProvider, licenceRepositoryProvider);
  }

  /**
   * Argument order here fixes the mapping to the ViewModel constructor, so any change to that
   * constructor must be mirrored in this call and in get.
   */
  public static TransferTabhostViewmodel newInstance(TransferRepository transferRepository,
      ShiftChangeRepository shiftChangeRepository, TourstopRepository tourstopRepository,
      LicenceRepository licenceRepository) {
    return new TransferTabhostViewmodel(transferRepository, shiftChangeRepository, tourstopRepository, licenceRepository);
  }
}
