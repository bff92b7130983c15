package com.mivorio.dev174024.app195426;

final class AdSettings {
}
